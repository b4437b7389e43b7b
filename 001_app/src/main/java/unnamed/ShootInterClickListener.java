/*
 * Handles clicks on the recording screen's controls, with actionType picking the action: 0 back, 1
 * flash, 2 countdown picker, 3 camera switch, 4 media guide, 5 tip guide dismissal. Every branch
 * works through fields and methods of the RecordActivity held in target. Branches 0, 1, 2 and 4
 * log a named event through AdHolder.tracker and skip logging when the tracker is null. Back
 * depends on recordState: a finished recording asks whether to discard, while any other state logs
 * an event named for that state and then leaves.
 */
package unnamed;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AdHolder;
import app.base.common.event.AnalyticsTracker;
import app.prefs.AppConfig;
import app.effect.popup.RecordActivity;
import app.effect.popup.RecordStep;
import app.sdk.util.SdkHelper;

import com.video.fxmaster.customviews.MediaGuideView;
import com.video.fxmaster.customviews.SelectTimerCountdownView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class ShootInterClickListener implements View.OnClickListener {
   public final int actionType;
   public final Object target;

   public ShootInterClickListener(int actionType, Object target) {
      this.actionType = actionType;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int type = this.actionType;
      if(type != 0) {
         if(type != 1) {
            if(type != 2) {
               if(type != 3) {
                  if(type != 4) {
                     if(type != 5) {
                        // Any actionType outside 0 to 5 throws a NullPointerException.
                        throw null;
                     }

                     AppConfig config = AppConfig.INSTANCE;
                     // The flag is inverted rather than set, so each click toggles showTipGuide.
                     boolean showTipGuide2 = !config.getShowTipGuide();
                     config.setShowTipGuide(showTipGuide2);
                     ((RecordActivity)this.target).setCaptureEnabled(true);
                     AppConfig recordTipsConfig = AppConfig.INSTANCE;
                     // This check only fires if the singleton reference is null. It throws a
                     // NullPointerException naming the receiver.
                     if(recordTipsConfig == null) {
                        Intrinsics.throwNpe("$this$showRecordTipsGuide");
                        throw null;
                     }

                     // The record tips guide is switched off in config, and the hint is hidden
                     // right away to match.
                     recordTipsConfig.setShowRecordTipsGuide(false);
                     ((RecordActivity)this.target).updateHintVisibility(false);
                     RecordActivity activity = (RecordActivity)this.target;
                     // The idle hint is scheduled only while idleDisposable is unset, so repeated
                     // clicks don't schedule it twice.
                     if(activity.idleDisposable == null) {
                        activity.scheduleIdleHint();
                     }

                     return;
                  }

                  // The guide container and the guide view are shown separately, and each one is
                  // skipped if its view is missing.
                  ViewGroup guideContainer = ((RecordActivity)this.target).guideContainer;
                  if(guideContainer != null) {
                     guideContainer.setVisibility(View.VISIBLE);
                  }

                  MediaGuideView mediaGuide = ((RecordActivity)this.target).mediaGuide;
                  if(mediaGuide != null) {
                     mediaGuide.show();
                  }

                  // A layout pass is requested on the root so the newly visible views get
                  // measured.
                  ConstraintLayout rootLayout = ((RecordActivity)this.target).rootLayout;
                  if(rootLayout != null) {
                     rootLayout.requestLayout();
                  }

                  if(AdHolder.INSTANCE == null) {
                     Intrinsics.throwNpe("$this$shootInterGuideClick");
                     throw null;
                  }

                  // This branch logs its event only when the tracker is set, like the other
                  // branches.
                  AnalyticsTracker tracker = AdHolder.tracker;
                  if(tracker != null) {
                     SdkHelper.logEvent(tracker, "ShootInterGuideClick", null, 2, null);
                  }

                  return;
               }

               RecordActivity activity = (RecordActivity)this.target;
               // XOR with true flips the facing flag, for example false becomes true.
               activity.useFrontCamera ^= true;
               // The old camera is released before the new facing is configured with the stored
               // view size, and then the renderer is prepared for the new camera.
               activity.releaseCamera();
               activity.configureCamera(activity.useFrontCamera, activity.viewWidth, activity.viewHeight);
               activity.prepareRenderer();
               // Pausing and then resuming the GL surface recreates its rendering context against
               // the newly configured camera.
               GLSurfaceView surfaceView = activity.glSurfaceView;
               if(surfaceView != null) {
                  surfaceView.onPause();
               }

               GLSurfaceView resumedSurfaceView = activity.glSurfaceView;
               if(resumedSurfaceView != null) {
                  resumedSurfaceView.onResume();
               }

               // The chosen facing is saved in AppConfig.
               AppConfig.INSTANCE.setCameraIsFacingFront(activity.useFrontCamera);
               return;
            }

            // Opens the countdown picker if the view exists, then logs the selection event.
            SelectTimerCountdownView countdownView = ((RecordActivity)this.target).countdownView;
            if(countdownView != null) {
               countdownView.show();
            }

            if(AdHolder.INSTANCE == null) {
               Intrinsics.throwNpe("$this$shootInterCountdownSelect");
               throw null;
            }

            AnalyticsTracker tracker = AdHolder.tracker;
            if(tracker != null) {
               SdkHelper.logEvent(tracker, "ShootInterCountdownSelect", null, 2, null);
            }

            return;
         }

         // Flash is only touched on the rear camera. On the front camera the click only logs the
         // event.
         if(!((RecordActivity)this.target).useFrontCamera) {
            Intrinsics.checkNotNullExpressionValue(view, "it");
            boolean selected = view.isSelected();
            RecordActivity activity = (RecordActivity)this.target;
            // The button's selected state stands for torch on, so a click on a selected button
            // turns the torch off.
            boolean turnOn = !selected;
            Camera camera = activity.camera;
            Camera.Parameters parameters;
            if(camera != null) {
               parameters = camera.getParameters();
            } else {
               parameters = null;
            }

            // Nothing is written when the camera, its parameters, its supported flash modes or its
            // current flash mode is missing.
            if(parameters != null) {
               List<String> supportedFlashModes = parameters.getSupportedFlashModes();
               if(supportedFlashModes != null) {
                  String flashMode = parameters.getFlashMode();
                  if(flashMode != null) {
                     if(turnOn) {
                        // Both directions require the camera to list torch, so a camera without
                        // torch keeps its current mode.
                        if(!"torch".equals(flashMode) && supportedFlashModes.contains("torch")) {
                           parameters.setFlashMode("torch");
                        }
                     } else if(!"off".equals(flashMode) && supportedFlashModes.contains("torch")) {
                        parameters.setFlashMode("off");
                     }

                     // A failure from setParameters is swallowed, and the button state below still
                     // flips.
                     try {
                        Camera currentCamera = activity.camera;
                        if(currentCamera != null) {
                           currentCamera.setParameters(parameters);
                        }
                     } catch (Exception e) {
                        // ignored
                     }
                  }
               }
            }

            // This runs for every rear-camera click, whether or not new parameters were applied.
            view.setSelected(turnOn);
         }

         if(AdHolder.INSTANCE == null) {
            Intrinsics.throwNpe("$this$shootInterFlashClick");
            throw null;
         }

         AnalyticsTracker tracker = AdHolder.tracker;
         if(tracker != null) {
            SdkHelper.logEvent(tracker, "ShootInterFlashClick", null, 2, null);
         }

         return;
      }

      // After a finished step 1 or step 2 recording, back shows the discard dialog instead of
      // leaving.
      RecordStep step = ((RecordActivity)this.target).recordState;
      if(step != RecordStep.STEP1_FINISH_RECORD && step != RecordStep.STEP2_FINISH_RECORD) {
         // While recording, back logs ShootingInterBackClick. Any other state logs
         // ShootInterBackClick. Both then call onBackPressed.
         if(step != RecordStep.STEP1_IS_RECORDING && step != RecordStep.STEP2_IS_RECORDING) {
            if(AdHolder.INSTANCE == null) {
               Intrinsics.throwNpe("$this$shootInterBackClick");
               throw null;
            }

            AnalyticsTracker tracker = AdHolder.tracker;
            if(tracker != null) {
               SdkHelper.logEvent(tracker, "ShootInterBackClick", null, 2, null);
            }
         } else {
            if(AdHolder.INSTANCE == null) {
               Intrinsics.throwNpe("$this$shootingInterBackClick");
               throw null;
            }

            AnalyticsTracker tracker = AdHolder.tracker;
            if(tracker != null) {
               SdkHelper.logEvent(tracker, "ShootingInterBackClick", null, 2, null);
            }
         }

         ((RecordActivity)this.target).onBackPressed();
      } else {
         ((RecordActivity)this.target).showDiscardDialog();
         if(AdHolder.INSTANCE == null) {
            Intrinsics.throwNpe("$this$shootedInterBackClick");
            throw null;
         }

         AnalyticsTracker tracker = AdHolder.tracker;
         if(tracker != null) {
            SdkHelper.logEvent(tracker, "ShootedInterBackClick", null, 2, null);
         }

         // The tip is hidden because the discard dialog is now showing.
         TextView tipText = ((RecordActivity)this.target).tipText;
         if(tipText != null) {
            // INVISIBLE keeps the tip's layout space.
            tipText.setVisibility(View.INVISIBLE);
         }

         // Cancels the subscription held in finishDisposable, if there is one.
         Disposable finishDisposable = ((RecordActivity)this.target).finishDisposable;
         if(finishDisposable != null) {
            finishDisposable.dispose();
         }
      }

   }
}
