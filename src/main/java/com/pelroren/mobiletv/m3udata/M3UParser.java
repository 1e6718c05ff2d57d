package com.pelroren.mobiletv.m3udata;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class M3UParser {
    // Patterns to extract the quoted tvg attributes and group title from an #EXTINF line
    private final Pattern tvg_IdPattern = Pattern.compile("tvg-id=\".*?\"");
    /**
     * Non-greedy matching stops at the first closing quote, so adjacent attributes stay separate.
     */
    private final Pattern tvg_NamePattern = Pattern.compile("tvg-name=\".*?\"");
    private final Pattern tvg_CountryPattern = Pattern.compile("tvg-country=\".*?\"");
    private final Pattern tvg_LanguagePattern = Pattern.compile("tvg-language=\".*?\"");
    private final Pattern tvg_LogoPattern = Pattern.compile("tvg-logo=\".*?\"");
    private final Pattern groupPattern = Pattern.compile("group-title=\".*?\"");


    public M3UParser() {
    }

    /**
     * Each attribute is set only when present; missing ones keep the model's defaults.
     */
    public M3UModel getObject(String line) {
        M3UModel obj = new M3UModel();

        // Trimming only affects the surrounding whitespace, not the values inside quotes.
        String Line = line.trim();

        Matcher mId = tvg_IdPattern.matcher(Line);
        Matcher mName = tvg_NamePattern.matcher(Line);
        Matcher mCountry=  tvg_CountryPattern.matcher(Line);
        Matcher mLanguage=  tvg_LanguagePattern.matcher(Line);
        Matcher mLogo=  tvg_LogoPattern.matcher(Line);
        Matcher mGroup= groupPattern.matcher(Line);

        if (mId.find()) {
            String s = mId.group();
            // The value lies between the first and last quote of the match, e.g. tvg-id="abc"
            // gives abc.
            obj.setId(s.subSequence(s.indexOf("\"") + 1, s.lastIndexOf("\"")).toString());
        }

        if (mName.find()) {
            String s = mName.group();
            obj.setName(s.subSequence(s.indexOf("\"") + 1, s.lastIndexOf("\"")).toString());
        }


        if (mCountry.find()) {
            String s = mCountry.group();
            obj.setCountry(s.substring(s.indexOf("\"") + 1, s.lastIndexOf("\"")));
        }

        if (mLanguage.find()) {
            String s = mLanguage.group();
            obj.setLanguage(s.substring(s.indexOf("\"") + 1, s.lastIndexOf("\"")));
        }

        if (mLogo.find()) {
            String s = mLogo.group();
            obj.setLogo(s.substring(s.indexOf("\"") + 1, s.lastIndexOf("\"")));
        }

        if (mGroup.find()) {
            String s = mGroup.group();
            String group = s.subSequence(s.indexOf("\"") + 1, s.lastIndexOf("\"")).toString();
            // An empty group title is replaced so entries never collect under an empty key.
            if (group.isEmpty()) {
                group = "Un Classification";
            }
            // With no group-title attribute at all, the group is left unset, so such entries may
            // share a null map key.
            obj.setGroup(group);
        }
        return obj;
    }
}
