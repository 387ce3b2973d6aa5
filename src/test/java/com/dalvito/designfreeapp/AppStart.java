package com.dalvito.designfreeapp;

import com.dalvito.designfreeapp.Activity.HomeActivity;
import com.dalvito.designfreeapp.Activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README), kept out of the test run: launches SplashActivity against the
 * content stand-in, follows it to HomeActivity, prints the screen in front and writes its picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Content server: " + TestSupport.useContentServer());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("In front: " + splash.getClass().getSimpleName());
        HomeActivity home = TestSupport.follow(splash, HomeActivity.class);
        TestSupport.waitUntil(() -> home.contentReady);
        System.out.println("In front: " + home.getClass().getSimpleName());
        File picture = new File("target/home.png");
        TestSupport.savePicture(home, picture);
        System.out.println("Screen picture: " + picture.getAbsolutePath());
    }
}
