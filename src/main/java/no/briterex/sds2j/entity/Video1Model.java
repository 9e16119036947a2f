/*
 * One video entry that Gson fills by field name from a list asset.
 */
package no.briterex.sds2j.entity;

public class Video1Model {
    public String title;
    public String url;
    public String img;
}
