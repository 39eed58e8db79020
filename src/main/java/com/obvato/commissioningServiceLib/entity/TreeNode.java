package com.obvato.commissioningServiceLib.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Node of an entity type tree. The root holds no data; every other node holds an entity type,
 * and its parent is the parent id of that type.
 */
public class TreeNode implements Serializable {
    private EntityType data;
    /**
     * Never null. It starts empty and grows only through addChild or through the list that
     * getChildren returns.
     */
    private List<TreeNode> children = new ArrayList<>();

    public TreeNode(EntityType data) {
        this.data = data;
    }

    public EntityType getData() {
        return data;
    }

    /**
     * Returns the id of the parent entity type, or null for the root and for types without a
     * parent.
     */
    public Long getParent() {
        return data != null ? data.getParentId() : null;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    /**
     * No check for null, duplicates or cycles. Nodes have no equals of their own, so they compare
     * by identity.
     */
    public void addChild(TreeNode child) {
        children.add(child);
    }
}
