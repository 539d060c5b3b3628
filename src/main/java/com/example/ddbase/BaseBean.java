package com.example.ddbase;

import java.io.Serializable;

/**
 * Base of the old component beans (as com.quarizo.libbase.BaseBean in the main library): serializable,
 * no members of its own.
 */
public class BaseBean implements Serializable {
}
