package com.valtafen.android;

import static org.junit.Assert.assertTrue;

import com.valtafen.android.databinding.FragmentHomeBuildBinding;
import org.junit.Test;

public class StartTest extends AppTestBase {
  @Test
  public void firstRunGoesFromLoadingToOnboarding() throws Exception {
    launch();
    waitForDestination(R.id.onboardingFragment);
  }

  @Test
  public void laterRunLoadsHomeLocationWeather() throws Exception {
    completeOnboarding();
    launch();
    waitForDestination(R.id.homeFragment);
    runUntil("a city on home", () -> server.requests().stream().anyMatch(r -> r.contains("getCurrents")));
    settle(1500);
    System.out.println("REQUESTS " + server.requests());
  }
}
