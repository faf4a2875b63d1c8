/*
 * Supplies a tab's title and icon resources to the tab layout through the CustomTabEntity getters.
 */
package com.daldavan.lib_core.base;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a CommonTabLayout: a title and optional icons, 0 meaning no icon.
 */
public class MyCustomTabEntity implements CustomTabEntity {

    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    /**
     * Leaves both icon fields at the int default of 0, so both icon getters return 0.
     */
    public MyCustomTabEntity(String title) {
        this.title = title;
    }

    /**
     * Icons are stored as given, with no check that they name real resources.
     */
    public MyCustomTabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
