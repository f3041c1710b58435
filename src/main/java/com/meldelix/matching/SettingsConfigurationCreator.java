/*
 * Rebuilds SettingsConfiguration objects from a Parcel for Android's Parcelable machinery; the
 * untyped Creator methods delegate to the typed versions.
 */
package com.meldelix.matching;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelix.wfframework.ui.settings.SettingsFragment.SettingsConfiguration;

public final class SettingsConfigurationCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(final Parcel source) {
        return createConfiguration(source);
    }

    @Override
    public Object[] newArray(final int size) {
        return createConfigurationArray(size);
    }

    public SettingsConfiguration createConfiguration(final Parcel source) {
        return new SettingsConfiguration(source);
    }

    public SettingsConfiguration[] createConfigurationArray(final int size) {
        // Returns an array of the given size filled with nulls, as the Parcelable contract
        // expects.
        return new SettingsConfiguration[size];
    }
}
