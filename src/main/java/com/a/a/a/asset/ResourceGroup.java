/*
 * Collects resource pointers, in order and with duplicates kept, into one list that
 * ResourceManager.loadGroup and loadGroupInto read directly.
 */
package com.a.a.a.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Use to add a group of resource to a bag easier
 */
public class ResourceGroup {
    ArrayList<ResourcePointer> pointers = new ArrayList<ResourcePointer>();

    public ResourceGroup(List<ResourcePointer> list) {
        addAll(list);
    }

    public ResourceGroup(ResourcePointer... list) {
        add(list);
    }

    public void add(ResourcePointer... list) {
        int l = list.length;
        for (int i = 0; i < l; i++) {
            pointers.add(list[i]);
        }
    }

    public void addAll(List<ResourcePointer> list) {
        pointers.addAll(list);
    }

    /**
     * A null group is ignored; the other group's pointers are copied in, not linked.
     */
    public void addGroup(ResourceGroup group) {
        if (group != null) {
            addAll(group.pointers);
        }
    }
}
