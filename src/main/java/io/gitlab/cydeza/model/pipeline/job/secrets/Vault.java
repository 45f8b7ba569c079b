package io.gitlab.cydeza.model.pipeline.job.secrets;

import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

/**
 * A {@link Secret} read from a HashiCorp Vault secrets engine.
 */
@Builder(toBuilder = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Getter
public class Vault {

    /**
     * All four parts are required; building without any one of them throws NullPointerException.
     */
    @NonNull
    private final String engineName;
    @NonNull
    private final String enginePath;
    @NonNull
    private final String path;
    @NonNull
    private final String field;

    /**
     * Writes "vault": {engine: {name, path}, path, field} into the secret's map.
     */
    public void writeToYamlDto(final Map<String, Object> yamlDto) {
        // The engine's name and path nest under "engine", while path and field sit beside it. That
        // gives two "path" keys at different levels.
        Map<String, Object> engineDto = new HashMap<>();
        engineDto.put("name", engineName);
        engineDto.put("path", enginePath);
        Map<String, Object> vaultDto = new HashMap<>();
        vaultDto.put("engine", engineDto);
        vaultDto.put("path", path);
        vaultDto.put("field", field);
        yamlDto.put("vault", vaultDto);
    }

}
