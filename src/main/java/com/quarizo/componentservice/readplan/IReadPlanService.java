/*
 * Declares a method-free interface, so any class can implement it as is.
 */
package com.quarizo.componentservice.readplan;

public interface IReadPlanService {
}
