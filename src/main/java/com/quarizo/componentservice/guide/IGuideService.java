/*
 * Declares an interface with no methods for implementers to provide.
 */
package com.quarizo.componentservice.guide;

public interface IGuideService {
}
