/*
 * Sends a click on an effect item to one of the owning adapter's callbacks, passing the stored
 * EffectInfo. actionType 0 calls buyClickListener and 1 calls effectClickListener. The callbacks
 * are read from the adapter at click time, so replacing them later takes effect.
 */
package unnamed;

import android.view.View;

import app.effect.list.EffectAdapter;

import com.video.fxmaster.models.data.EffectInfo;

import kotlin.jvm.functions.Function1;

public final class EffectClickListener implements View.OnClickListener {
   public final int actionType;
   public final Object owner;
   public final Object effect;

   public EffectClickListener(int actionType, Object owner, Object effect) {
      this.actionType = actionType;
      this.owner = owner;
      this.effect = effect;
   }

   @Override
   public final void onClick(View view) {
      int type = this.actionType;
      if(type != 0) {
         if(type != 1) {
            // Any other actionType throws a NullPointerException.
            throw null;
         }

         Function1 effectListener = ((EffectAdapter.EffectViewHolder)this.owner).adapter.effectClickListener;
         // When the adapter has no callback set, the click does nothing.
         if(effectListener != null) {
            effectListener.invoke((EffectInfo)this.effect);
         }
      } else {
         Function1 buyListener = ((EffectAdapter.EffectViewHolder)this.owner).adapter.buyClickListener;
         if(buyListener != null) {
            buyListener.invoke((EffectInfo)this.effect);
         }
      }

   }
}
