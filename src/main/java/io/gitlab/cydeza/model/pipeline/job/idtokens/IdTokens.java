package io.gitlab.cydeza.model.pipeline.job.idtokens;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * OIDC ID tokens to be passed to a {@link io.gitlab.cydeza.model.pipeline.job.Job}
 */
@Builder(toBuilder = true)
@Getter
public class IdTokens {

    private final List<IdToken> idTokens;

    /**
     * Creates a new ID tokens model
     *
     * @param idTokens ID tokens
     */
    public IdTokens(@NonNull List<IdToken> idTokens) {
        // Read-only view backed by the caller's list, not a copy.
        this.idTokens = Collections.unmodifiableList(idTokens);
    }

    /**
     * Adds the ID tokens to the YAML DTO
     *
     * @param yamlDto YAML DTO to add ID tokens to
     */
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        // An empty token list still writes an empty id_tokens map.
        HashMap<String, Object> idTokensDto = new HashMap<>();

        // Each token writes itself keyed by its own id, so duplicate ids collapse to the last one.
        for (IdToken idToken : this.idTokens) {
            idToken.writeToYamlDto(idTokensDto);
        }

        yamlDto.put("id_tokens", idTokensDto);
    }

}
