/*
 * Receives the outcome of the permission request started by FacebookPostingListener and sets that
 * listener's checkbox: checked on grant, unchecked on cancel or error.
 */
package com.meldelix.matching;

class FacebookPermissionCallback implements PermissionCallback {
    final FacebookPostingListener parent;

    FacebookPermissionCallback(FacebookPostingListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGranted() {
        // this is where we have permissions!
        parent.checkBox.setChecked(true);
    }

    @Override
    public void onCancel() {
        parent.checkBox.setChecked(false);
    }

    @Override
    public void onError() {
        parent.checkBox.setChecked(false);
    }
}
