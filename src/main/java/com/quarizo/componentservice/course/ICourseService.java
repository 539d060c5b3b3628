/*
 * Declares an empty interface with no methods to implement.
 */
package com.quarizo.componentservice.course;

public interface ICourseService {
}
