/*
 * Common base of the data beans, making them Java Serializable.
 */
package com.quarizo.libbase;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
