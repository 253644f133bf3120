// Stand-in for the Unity engine's activity: Unity is not rebuilt, this is a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerNativeActivity extends Activity {
}
