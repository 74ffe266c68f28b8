/*
 * Checked exception carrying a message; the constructor rejects a null message after passing it to
 * Exception.
 */
package com.norlebex.playservicesutils;

import kotlin.jvm.internal.Intrinsics;

public final class TaskFailedException
extends Exception
{
    public TaskFailedException(final String message)
    {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
