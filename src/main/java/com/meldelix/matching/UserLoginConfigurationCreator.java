/*
 * Parcelable.Creator for UserLoginFragment.UserLoginConfiguration. createFromParcel rebuilds a
 * configuration through the constructor that reads the parcel, and newArray allocates an empty
 * typed array of the requested size. Both framework methods delegate to public helpers that do the
 * work.
 */
package com.meldelix.matching;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelix.wfframework.ui.login.UserLoginFragment;

public final class UserLoginConfigurationCreator implements Parcelable.Creator {
  @Override
  public final UserLoginFragment.UserLoginConfiguration createFromParcel(Parcel in) {
    return this.createConfiguration(in);
  }

  @Override
  public final UserLoginFragment.UserLoginConfiguration[] newArray(int size) {
    return this.newConfigurationArray(size);
  }

  public UserLoginFragment.UserLoginConfiguration createConfiguration(Parcel source) {
    return new UserLoginFragment.UserLoginConfiguration(source);
  }

  public UserLoginFragment.UserLoginConfiguration[] newConfigurationArray(int size) {
    return new UserLoginFragment.UserLoginConfiguration[size];
  }
}
