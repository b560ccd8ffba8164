/*
 * HTTP handler that fills the fragment's praiseItems and criticismItems from a JSON map keyed by
 * integer. On success it parses the response body, marks appraiseLoaded and stores the raw text in
 * preferences under the user id plus "_evaluate_data". On failure it reads that stored text back,
 * or shows the no-data text when nothing is stored. Both paths route key 1 to praise and every
 * other key to criticism.
 */
package com.iflytek.eclass.fragments;

import com.google.gson.Gson;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;

class ContactFragment$22 extends TextHttpResponseHandler
{
  final ContactFragment this$0;

  ContactFragment$22(ContactFragment paramContactFragment)
  {
    this$0 = paramContactFragment;
  }

  @Override
  public void onFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable)
  {
    // The grid is shown first; the no-cache branch below hides it again.
    this$0.evaluateGrid.setVisibility(0);
    // Fall back to the cached appraise items of the current user
    String str = this$0.preferences.getString(this$0.app.getCurrentUser().getUserId() + "_evaluate_data", "**NO CONTENT**");
    // "**NO CONTENT**" is the default passed to getString, so it means nothing has been cached for
    // this user.
    if (!str.equals("**NO CONTENT**"))
    {
      Gson localGson = new Gson();
      Type localType = new ContactFragment$22$1(this).getType();
      Map localMap = (Map)localGson.fromJson(str, localType);
      Iterator localIterator = localMap.keySet().iterator();
      while (localIterator.hasNext())
      {
        // With keys {1, 2}, map[1] replaces praiseItems and map[2] replaces criticismItems. A list
        // whose key is absent keeps its old contents.
        int j = ((Integer)localIterator.next()).intValue();
        if (j == 1)
        {
          this$0.praiseItems.clear();
          this$0.praiseItems.addAll((Collection)localMap.get(Integer.valueOf(j)));
          continue;
        }
        // criticismItems is cleared for each non-1 key, so with several such keys only the last
        // one iterated remains.
        this$0.criticismItems.clear();
        this$0.criticismItems.addAll((Collection)localMap.get(Integer.valueOf(j)));
      }
    }
    else
    {
      this$0.evaluateNoDataText.setVisibility(0);
      this$0.evaluateGrid.setVisibility(8);
    }
    // The failure toast uses the HTTP status code and appears whether or not cached data was
    // found.
    NetAlertEnum.showHttpFailureToast(paramInt);
  }

  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString)
  {
    // The no-data text is hidden and the grid shown before parsing, even if parsing then fails.
    this$0.evaluateNoDataText.setVisibility(8);
    this$0.evaluateGrid.setVisibility(0);
    try
    {
      Gson localGson = new Gson();
      Type localType = new ContactFragment$22$2(this).getType();
      Map localMap = (Map)localGson.fromJson(paramString, localType);
      Iterator localIterator = localMap.keySet().iterator();
      while (localIterator.hasNext())
      {
        // Keys are routed the same way as in onFailure.
        int j = ((Integer)localIterator.next()).intValue();
        if (j == 1)
        {
          this$0.praiseItems.clear();
          this$0.praiseItems.addAll((Collection)localMap.get(Integer.valueOf(j)));
          continue;
        }
        this$0.criticismItems.clear();
        this$0.criticismItems.addAll((Collection)localMap.get(Integer.valueOf(j)));
      }
      // The raw response is cached per user once it parses, so a later failure can fall back to
      // it.
      this$0.appraiseLoaded = true;
      // This runs only after the loop finishes without an exception, so a response that fails to
      // parse is neither cached nor marks appraiseLoaded.
      this$0.preferences.edit().putString(this$0.app.getCurrentUser().getUserId() + "_evaluate_data", paramString).commit();
    }
    catch (Exception localException)
    {
      // A parse failure is only printed, and the lists may be left partly updated.
      localException.printStackTrace();
    }
  }
}
