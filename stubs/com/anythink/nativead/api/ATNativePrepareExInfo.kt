/*
 * Stand-in for the AnyThink (TopOn) ad SDK: which views of a native ad take clicks (all here).
 */
package com.anythink.nativead.api

class ATNativePrepareExInfo
