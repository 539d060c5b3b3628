// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served: a tag a device is grouped by.
package com.igexin.sdk;

public class Tag {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
