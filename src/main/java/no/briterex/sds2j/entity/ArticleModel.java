package no.briterex.sds2j.entity;

import java.io.Serializable;

/**
 * An article whose HTML is the asset at filePath.
 */
public class ArticleModel implements Serializable {
    public String title;
    public String filePath;
}
