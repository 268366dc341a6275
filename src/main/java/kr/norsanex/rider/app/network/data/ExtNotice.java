/*
 * Splits a notice's text into a short title and a body, after copying the text, date and id from
 * the given Notice so the result can be used in its place.
 */
package kr.norsanex.rider.app.network.data;

import kr.norsanex.lib.app.utils.UString;
import kr.lantevo.driver.api.resp.message.Notice;

public class ExtNotice extends Notice
{
    String title;
    String desc;

    public ExtNotice(Notice notice)
    {
        super.setNotice(notice.getNotice());
        super.setRegDt(notice.getRegDt());
        super.setNoticeId(notice.getNoticeId());

        // Empty text gets placeholder title and body, and no split is done.
        if (UString.isEmpty(notice.getNotice()))
        {
            this.setTitle("타이틀 없음");
            this.setDesc("내용 없음");
            return;
        }

        // The first newline ends the title, and the first period is used only when there is no
        // newline. The separator stays at the start of the body, e.g. "Hi\nthere" gives title "Hi"
        // and body "\nthere".
        int pos = notice.getNotice().indexOf("\n");
        if (pos == -1) pos = notice.getNotice().indexOf(".");

        if (pos == -1)
        {
            // With no separator, the first 25 chars form the title, with "..." only if the text is
            // longer, and the rest forms the body.
            this.setTitle(notice.getNotice().substring(0, Math.min(notice.getNotice().length(), 25)) +
                    (notice.getNotice().length() > 25 ? "..." : ""));
            this.setDesc(notice.getNotice().substring(Math.min(notice.getNotice().length(), 25)));
            return;
        }

        boolean flag4More = false;
        // A separator past index 25 is ignored: a newline at index 40 gives the first 25 chars
        // plus "..." as title and the body from index 25.
        if (pos > 25)
        {
            pos = 25;
            flag4More = true;
        }

        this.setTitle(notice.getNotice().substring(0, pos) + (flag4More ? "..." : ""));
        this.setDesc(notice.getNotice().substring(pos));
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }
}
