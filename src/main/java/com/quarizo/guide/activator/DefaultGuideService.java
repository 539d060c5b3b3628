/*
 * Empty IGuideService implementation that the guide activator registers; it adds no behaviour.
 */
package com.quarizo.guide.activator;

import com.quarizo.componentservice.guide.IGuideService;

public class DefaultGuideService implements IGuideService {

    public DefaultGuideService() {
    }

}
