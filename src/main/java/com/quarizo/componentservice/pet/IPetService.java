/*
 * Declares an empty interface; it names a type but requires no methods.
 */
package com.quarizo.componentservice.pet;

public interface IPetService {
}
