/*
 * One listener class serves many controls on the VIP purchase screen, and actionType picks the
 * action. 0 goes back. 1 to 3 select a plan and start its purchase. 4 and 5 open the terms and
 * privacy pages. 6 purchases the current selection. 7 restores purchases. The activity is stored
 * as Object and cast on each click.
 */
package unnamed;

import android.view.View;

import app.billing.ProductDetails;

import com.video.fxmaster.R;
import com.video.fxmaster.customviews.PurchaseView;
import com.video.fxmaster.ui.activities.GetVipActivity;

public final class GetVipClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object activity;

    public GetVipClickListener(int actionType, Object activity) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                ((GetVipActivity) this.activity).onBackPressed();
                break;
            case 1: {
                ((GetVipActivity) this.activity).selectedPlan = 1;
                GetVipActivity.selectPlan((GetVipActivity) this.activity, 0);
                // The same PurchaseView is read twice. The first read is the product handed to
                // launchPurchase, and the second only supplies its type.
                ProductDetails skuBean = ((PurchaseView) ((GetVipActivity) this.activity).findViewById(R.id.pv_item_1)).getSkuBean();
                ProductDetails typeSkuBean = ((PurchaseView) ((GetVipActivity) this.activity).findViewById(R.id.pv_item_1)).getSkuBean();
                // If the view has no product or the product has no type, the type falls back to 0.
                // For example, a null getType() sends productType 0.
                int productType = 0;
                if (typeSkuBean != null) {
                    Integer type = typeSkuBean.getType();
                    if (type != null) {
                        productType = type;
                    }
                }
                ((GetVipActivity) this.activity).launchPurchase(skuBean, productType);
                break;
            }
            case 2: {
                ((GetVipActivity) this.activity).selectedPlan = 2;
                GetVipActivity.selectPlan((GetVipActivity) this.activity, 1);
                ProductDetails skuBean = ((PurchaseView) ((GetVipActivity) this.activity).findViewById(R.id.pv_item_2)).getSkuBean();
                ProductDetails typeSkuBean = ((PurchaseView) ((GetVipActivity) this.activity).findViewById(R.id.pv_item_2)).getSkuBean();
                // Plan 2 uses the same fallback as plan 1.
                int productType = 0;
                if (typeSkuBean != null) {
                    Integer type = typeSkuBean.getType();
                    if (type != null) {
                        productType = type;
                    }
                }
                ((GetVipActivity) this.activity).launchPurchase(skuBean, productType);
                break;
            }
            case 3: {
                ((GetVipActivity) this.activity).selectedPlan = 3;
                GetVipActivity.selectPlan((GetVipActivity) this.activity, 2);
                ProductDetails skuBean = ((PurchaseView) ((GetVipActivity) this.activity).findViewById(R.id.pv_item_3)).getSkuBean();
                ProductDetails typeSkuBean = ((PurchaseView) ((GetVipActivity) this.activity).findViewById(R.id.pv_item_3)).getSkuBean();
                // Unlike plans 1 and 2, plan 3 falls back to product type 1 when the product or
                // its type is null.
                int productType = 1;
                if (typeSkuBean != null) {
                    Integer type = typeSkuBean.getType();
                    if (type != null) {
                        productType = type;
                    }
                }
                ((GetVipActivity) this.activity).launchPurchase(skuBean, productType);
                break;
            }
            case 4:
                ((GetVipActivity) this.activity).openTermsOfUse();
                break;
            case 5:
                ((GetVipActivity) this.activity).openPrivacyPolicy();
                break;
            case 6:
                // A static helper that takes the activity. This path changes no selection and acts
                // on the plan already chosen.
                GetVipActivity.purchaseSelected((GetVipActivity) this.activity);
                break;
            case 7:
                ((GetVipActivity) this.activity).restorePurchases();
                break;
            default:
                // Any actionType outside 0 to 7 throws a NullPointerException.
                throw null;
        }

    }
}
