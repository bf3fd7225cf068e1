// Stand-in for the Cocos2d-x engine's activity: a frame holding a plain GLSurfaceView, with no
// renderer and no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private GLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        mGLSurfaceView = new GLSurfaceView(this);
        frameLayout.addView(mGLSurfaceView);
        setContentView(frameLayout);
    }

    public GLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    /** There is no GL thread here, so the runnable runs on the main thread. */
    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x queues it; here, main-thread calls run immediately.
        runOnUiThread(runnable);
    }
}
