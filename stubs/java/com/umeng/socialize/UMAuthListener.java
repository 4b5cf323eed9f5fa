package com.umeng.socialize;

// Stand-in for UMeng's UMAuthListener (share/sign-in service, not served): the type of the
// authorisation callback; the app passes none.
public interface UMAuthListener {
}
