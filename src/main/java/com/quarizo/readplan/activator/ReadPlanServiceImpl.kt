/*
 * Implements IReadPlanService with no body, relying entirely on the interface's own member
 * definitions.
 */
package com.quarizo.readplan.activator

import com.quarizo.componentservice.readplan.IReadPlanService

internal class ReadPlanServiceImpl : IReadPlanService
