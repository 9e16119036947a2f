package no.briterex.sds2j.entity;

import java.io.Serializable;

/**
 * One entry of the bundled data (assets/data.json); content is HTML, or the image address for a
 * picture entry.
 */
public class DataModel implements Serializable {
    public String title;
    public String des;
    public String content;
    public String img;
    public String firstPing;
    public String category;

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }
}
