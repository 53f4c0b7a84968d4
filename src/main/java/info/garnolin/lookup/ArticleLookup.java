/*
 * Dispatcher action that finds a dictionary article for a requested word, either by numeric word
 * id or by text. When no exact entry exists, it can retry with shorter forms of the word.
 */
package info.garnolin.lookup;

import info.garnolin.dispatch.ActionHandler;
import info.garnolin.dispatch.url.ActionException;
import info.garnolin.dispatch.url.RequestPath;
import info.garnolin.dictionary.core.attributes.ArticleInfo;
import info.garnolin.dictionary.core.attributes.WordInfo;
import info.garnolin.dictionary.core.formats.api.BaseReader;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArticleLookup implements ActionHandler {

    private final Logger log = LoggerFactory.getLogger(ArticleLookup.class.getSimpleName());

    @Override
    @SneakyThrows
    public final Object handle(BaseReader reader, RequestPath request) {
        ArticleInfo article;

        String word = request.getResource();
        String chops;
        log.info("Requested Word: {}, Query: {}", word, request.getQueryParams());
        int chopCount = 0;
        // The optional 'chop' query parameter limits how many trailing characters may be removed;
        // absent means 0, and a non-numeric value fails with NumberFormatException.
        if ((chops = (String) request.getQueryParams().get("chop")) != null) {
            chopCount = Integer.parseInt(chops);
        }

        article = findArticle(reader, request.getCategory(), word, chopCount);

        if (article == null) {
            log.debug("Article not found");
            throw new ActionException("Article not found:\n" + word);
        }

        return article;
    }

    private ArticleInfo findArticle(BaseReader reader, String category, String word, int chopCount) {
        ArticleInfo article = null;

        log.debug("Chop Endings Count: {}", chopCount);

        // Any exception from parsing an id or from the reader is logged and yields null, which
        // handle turns into 'Article not found'.
        try {
            // For category 'word-id', in any letter case, the resource must be an integer id; an
            // empty word in other categories skips the lookup.
            if ("word-id".equalsIgnoreCase(category)) {
                article = reader.getArticleInfo(new WordInfo(Integer.parseInt(word)));
            } else if (word.length() > 0) {

                article = reader.getArticleInfo(new WordInfo(word));

                log.debug("Attempt find article: {}, {}", word, word.length());
                if (article == null) {
                    // Drop trailing characters one by one until an article is found
                    String search = word;
                    // For example, with chop 2 and 'walked' not found, it tries 'walke', then
                    // 'walk'. The loop stops early on an empty string after trimming, on a match,
                    // or once a single character has been tried.
                    for (int i = 0; i < chopCount; i++) {
                        search = search.substring(0, search.length() - 1).trim();
                        log.debug("Attempt find article: {}, {}", search, search.length());
                        if (search.length() == 0) {
                            break;
                        } else if ((article = reader.getArticleInfo(new WordInfo(search))) != null) {
                            break;
                        } else if (search.length() == 1) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.error("Error", e);
        }

        return article;
    }

}
