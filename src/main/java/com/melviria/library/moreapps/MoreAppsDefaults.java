package com.melviria.library.moreapps;

import com.norlebex.moreapps.MoreAppsEnum;

/** The apps MoreAppsActivity lists when it is given none: every app, by id (its MoreAppsEnum ordinal). */
public final class MoreAppsDefaults
{
    public static final int[] apps = new int[MoreAppsEnum.values().length];

    static
    {
        for (int i = 0; i < apps.length; i++)
        {
            apps[i] = i;
        }
    }

    private MoreAppsDefaults()
    {
    }
}
