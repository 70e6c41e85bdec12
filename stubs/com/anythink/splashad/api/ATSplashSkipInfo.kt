/*
 * Stand-in for the AnyThink (TopOn) ad SDK: the app's own skip button for a splash ad.
 */
package com.anythink.splashad.api

class ATSplashSkipInfo
