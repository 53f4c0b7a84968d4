/*
 * Dispatcher action that resolves the requested resource name to abbreviation details from the
 * open dictionary reader.
 */
package info.garnolin.lookup;

import info.garnolin.dispatch.ActionHandler;
import info.garnolin.dispatch.url.ActionException;
import info.garnolin.dispatch.url.RequestPath;
import info.garnolin.dictionary.core.attributes.AbbreviationInfo;
import info.garnolin.dictionary.core.formats.api.BaseFormatException;
import info.garnolin.dictionary.core.formats.api.BaseReader;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbbreviationLookup implements ActionHandler {

    private final Logger log = LoggerFactory.getLogger(AbbreviationLookup.class.getSimpleName());

    @Override
    public final Object handle(BaseReader reader, RequestPath request) {
        return findAbbreviation(reader, request);
    }

    @SneakyThrows
    private AbbreviationInfo findAbbreviation(BaseReader reader, RequestPath request) {
        AbbreviationInfo abbreviation = null;

        String word = request.getResource();
        try {
            // A format error is logged and then treated the same as a missing entry, so callers
            // see a single ActionException naming the word, thrown through @SneakyThrows.
            abbreviation = reader.getAbbreviationInfo(word);
        } catch (BaseFormatException e) {
            log.error("Error", e);
        }

        if (abbreviation == null) {
            throw new ActionException("Abbreviation '" + word + "' is not found");
        }

        return abbreviation;
    }

}
