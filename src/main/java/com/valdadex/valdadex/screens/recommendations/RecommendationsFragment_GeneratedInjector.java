/*
 * Lets the Hilt component set a RecommendationsFragment's injected members.
 */
package com.valdadex.valdadex.screens.recommendations;

/** @noinspection ALL*/
public interface RecommendationsFragment_GeneratedInjector
{
    void injectRecommendationsFragment(RecommendationsFragment fragment);
}
