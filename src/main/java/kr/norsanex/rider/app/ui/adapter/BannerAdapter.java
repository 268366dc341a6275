/*
 * Pager adapter that builds one text banner page for each advertisement entry. instantiateItem
 * inflates a page, fills its text from the entry's name and description, hides the image, and adds
 * the page to the container. A tap on the page opens the entry's URL with a view intent.
 * destroyItem removes the page again, and the page view itself serves as the key that
 * isViewFromObject compares against.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kr.norsanex.rider.app.R;
import kr.lantevo.lib.api.resp.etc.Adv;

public class BannerAdapter extends PagerAdapter {

  /**
   * These fields hold only the views of the page instantiated most recently; each instantiateItem
   * call overwrites them.
   */
  ImageView imgBanner;
  TextView txtBanner;

  private Context mContext;

  List<Adv> bannerList;

  public BannerAdapter(Context context, List<Adv> bannerList) {
    this.mContext = context;
    this.bannerList = bannerList;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    final Adv banner = bannerList.get(position);
    LayoutInflater inflater = LayoutInflater.from(mContext);
    ViewGroup root =
            (ViewGroup) inflater.inflate(R.layout.item_banner, container, false);

    imgBanner =
            root.findViewById(R.id.img_banner);
    txtBanner =
            root.findViewById(R.id.txt_banner);

    // The name comes first, then a newline and the description. Name "A" with description "B"
    // gives "A\nB". An empty name with description "B" gives "\nB". An empty description leaves
    // just "A".
    String bannerText = "";
    if (!TextUtils.isEmpty(banner.getName())) {
      bannerText = bannerText + banner.getName();
    }
    if (!TextUtils.isEmpty(banner.getDesc())) {
      bannerText = bannerText + "\n";
      bannerText = bannerText + banner.getDesc();
    }

    imgBanner.setVisibility(View.GONE);
    txtBanner.setText(bannerText);

    root.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // OpenURL
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The entry's URL is read at tap time, so the page opens whatever that entry holds at that
        // moment.
        intent.setData(Uri.parse(banner.getUrl()));
        mContext.startActivity(intent);
      }
    });

    container.addView(root);
    return root;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    // A null list counts as zero pages.
    return bannerList == null ? 0 : bannerList.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Matching works by identity because instantiateItem returns the page's root view as its key.
    return (view == object);
  }
}
