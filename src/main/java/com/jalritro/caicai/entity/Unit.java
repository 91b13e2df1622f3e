/*
 * A measuring unit of a dish: selected marks the current choice and enabled whether it may be
 * chosen at all; both start false, so an unset unit is neither chosen nor selectable.
 */
package com.jalritro.caicai.entity;

import java.io.Serializable;

/**
 * 计量单元实体
 */
public class Unit implements Serializable {
    private String id;
    private String name;
    private boolean selected;//是否选中
    private boolean enabled;//是否可选

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
