package com.google.android.gms.ads.reward;

/**
 * Stand-in for AdMob's reward (the real SDK needs Google's ad servers); the project reads nothing
 * of it.
 */
public interface RewardItem
{
}
