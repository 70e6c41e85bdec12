/*
 * Declares a lookup that returns a nullable Pair for an activity and keyword.
 */
package app.service;

import android.app.Activity;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountLookup {
    @Nullable Pair lookupAccount(@NotNull Activity activity, @NotNull String keyword);
}
