/*
 * A player's scored entry: key, label, avatar, timestamp, country and score. Every field except
 * label is final. Its natural ordering is compareScore, so sorting a list puts the best score
 * first and, among equal scores, the earliest entry first.
 */
package com.meldelix.matching;

public class ScoredWord implements Comparable
{
    final long score;
    String label;
    final String name;
    final String avatarUrl;
    final long timestamp;
    final String country;

    @Override
    public int compareTo(Object o)
    {
        // The cast is unchecked, so comparing with anything other than a ScoredWord throws
        // ClassCastException.
        return compareScore((ScoredWord)o);
    }

    public ScoredWord(String PlayerKey, String PlayerLabel, String AvatarUrl, long Timestamp, String CountryCode, long Score)
    {
        name = PlayerKey;
        label = PlayerLabel;
        avatarUrl = AvatarUrl;
        timestamp = Timestamp;
        country = CountryCode;
        score = Score;
    }

    public String getName()
    {
        return name;
    }

    public String getLabel()
    {
        return label;
    }

    public String getAvatarUrl()
    {
        return avatarUrl;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    // Higher score first; ties broken by earlier timestamp.
    public int compareScore(ScoredWord other)
    {
        // Example: scores 50 and 40 give Long.compare(40, 50) = -1, so 50 sorts first. With equal
        // scores, timestamps 100 and 200 put 100 first.
        if (score != other.score)
            return Long.compare(other.score, score);

        return Long.compare(timestamp, other.timestamp);
    }
}
