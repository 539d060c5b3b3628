/*
 * Implements the service interface with no members; the activator registers an instance.
 */
package com.quarizo.comppassport.activator;

import com.quarizo.componentservice.passport.IPassportService;

public class PassportServiceImpl implements IPassportService {
}
