/*
 * Turns one #EXTINF line into an M3UModel by pulling six quoted attributes out of it with separate
 * regex patterns. Each pattern is searched independently, so attribute order on the line does not
 * matter, and an absent attribute leaves that field unset. M3UPlayList creates one parser per
 * parse and calls getObject for each line that starts with #EXTINF.
 */
package com.pelroren.mobiletv.m3udata;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class M3UParser {
    // Patterns to extract the quoted tvg attributes and group title from an #EXTINF line
    private final Pattern tvg_IdPattern = Pattern.compile("tvg-id=\".*?\"");
    private final Pattern tvg_NamePattern = Pattern.compile("tvg-name=\".*?\"");
    private final Pattern tvg_CountryPattern = Pattern.compile("tvg-country=\".*?\"");
    private final Pattern tvg_LanguagePattern = Pattern.compile("tvg-language=\".*?\"");
    private final Pattern tvg_LogoPattern = Pattern.compile("tvg-logo=\".*?\"");
    private final Pattern groupPattern = Pattern.compile("group-title=\".*?\"");


    public M3UParser() {
    }

    /**
     * Each value is the text between the first and last quote of its match. For example, the match
     * tvg-id="abc" has its first quote at 7 and last at 11, and substring(8, 11) gives abc. The
     * lazy .*? stops at the first closing quote, so the match never runs on into the next
     * attribute. find takes only the first occurrence of each attribute.
     */
    public M3UModel getObject(String line) {
        M3UModel obj = new M3UModel();

        // Only leading and trailing whitespace is removed; spacing inside the line is matched as
        // it stands.
        String trimmedLine = line.trim();

        Matcher idMatcher = tvg_IdPattern.matcher(trimmedLine);
        Matcher nameMatcher = tvg_NamePattern.matcher(trimmedLine);
        Matcher countryMatcher = tvg_CountryPattern.matcher(trimmedLine);
        Matcher languageMatcher = tvg_LanguagePattern.matcher(trimmedLine);
        Matcher logoMatcher = tvg_LogoPattern.matcher(trimmedLine);
        Matcher groupMatcher = groupPattern.matcher(trimmedLine);

        if (idMatcher.find()) {
            String s = idMatcher.group();
            obj.setId(s.substring(s.indexOf("\"") + 1, s.lastIndexOf("\"")));
        }

        if (nameMatcher.find()) {
            String s = nameMatcher.group();
            obj.setName(s.substring(s.indexOf("\"") + 1, s.lastIndexOf("\"")));
        }


        if (countryMatcher.find()) {
            String s = countryMatcher.group();
            obj.setCountry(s.substring(s.indexOf("\"") + 1, s.lastIndexOf("\"")));
        }

        if (languageMatcher.find()) {
            String s = languageMatcher.group();
            obj.setLanguage(s.substring(s.indexOf("\"") + 1, s.lastIndexOf("\"")));
        }

        if (logoMatcher.find()) {
            String s = logoMatcher.group();
            obj.setLogo(s.substring(s.indexOf("\"") + 1, s.lastIndexOf("\"")));
        }

        // An empty group-title="" becomes "Un Classification". A line with no group-title at all
        // skips setGroup entirely.
        if (groupMatcher.find()) {
            String s = groupMatcher.group();
            String group = s.substring(s.indexOf("\"") + 1, s.lastIndexOf("\""));
            if (group.isEmpty()) {
                group = "Un Classification";
            }
            obj.setGroup(group);
        }
        return obj;
    }
}
