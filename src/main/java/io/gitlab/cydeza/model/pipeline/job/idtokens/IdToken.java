package io.gitlab.cydeza.model.pipeline.job.idtokens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * An OIDC ID token to be passed to a {@link io.gitlab.cydeza.model.pipeline.job.Job}
 */
@Builder(toBuilder = true)
@Getter
public class IdToken {

    private final String id;
    private final List<String> audiences;

    /**
     * Creates a new ID token model
     *
     * @param id        Identifier for ID token
     * @param audiences Audiences for which ID token should be valid
     */
    public IdToken(@NonNull String id, @NonNull List<String> audiences) {
        this.id = id;
        // The view is read-only but still backed by the caller's list, so later changes to that
        // list show through.
        this.audiences = Collections.unmodifiableList(audiences);
    }

    /**
     * Adds the ID token to the YAML DTO
     *
     * @param yamlDto YAML DTO to add ID token to
     */
    public void writeToYamlDto(Map<String, Object> yamlDto) {
        HashMap<String, Object> idTokenDto = new HashMap<>();

        // A fresh copy is written so the DTO gets a mutable list independent of this model.
        idTokenDto.put("aud", new ArrayList<>(this.audiences));

        // The token id becomes the map key, so two tokens with the same id overwrite each other;
        // the last one wins.
        yamlDto.put(this.id, idTokenDto);
    }

}
