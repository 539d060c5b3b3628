/*
 * Declares an empty interface with no methods, so implementers supply nothing.
 */
package com.quarizo.componentservice.passport;

public interface IPassportService {
}
