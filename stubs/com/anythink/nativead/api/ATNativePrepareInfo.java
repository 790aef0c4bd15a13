// Stand-in for TopOn's self-render binding info; the stand-in's ads are templates and need none.
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
}
