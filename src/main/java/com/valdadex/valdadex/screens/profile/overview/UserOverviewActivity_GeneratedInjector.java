/*
 * The Hilt component implements this contract to set a UserOverviewActivity's dependencies.
 */
package com.valdadex.valdadex.screens.profile.overview;

/** @noinspection ALL*/
public interface UserOverviewActivity_GeneratedInjector
{
    void injectUserOverviewActivity(UserOverviewActivity activity);
}
