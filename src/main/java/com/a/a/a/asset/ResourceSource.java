/*
 * Declares a supplier of a ResourceGroup that can also receive a ResourceBag.
 */
package com.a.a.a.asset;

public interface ResourceSource {
    ResourceGroup getGroup();
    void attach(ResourceBag bag);
}
