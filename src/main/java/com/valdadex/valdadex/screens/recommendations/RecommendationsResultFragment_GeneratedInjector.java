/*
 * Contract through which the Hilt component injects a RecommendationsResultFragment's members.
 */
package com.valdadex.valdadex.screens.recommendations;

/** @noinspection ALL*/
public interface RecommendationsResultFragment_GeneratedInjector
{
    void injectRecommendationsResultFragment(RecommendationsResultFragment fragment);
}
