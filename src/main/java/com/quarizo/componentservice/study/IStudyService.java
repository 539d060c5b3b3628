/*
 * Declares an empty interface that callers can use only as a type.
 */
package com.quarizo.componentservice.study;

public interface IStudyService {
}
