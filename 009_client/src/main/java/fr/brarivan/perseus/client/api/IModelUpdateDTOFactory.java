/*
 * Creates a ModelUpdateDTO and a model DTO of the implementor's chosen ModelDTO subtype T.
 */
package fr.brarivan.perseus.client.api;

import fr.brarivan.perseus.client.dto.model.ModelDTO;
import fr.brarivan.perseus.client.dto.model.ModelUpdateDTO;

public interface IModelUpdateDTOFactory<T extends ModelDTO> {

    ModelUpdateDTO newModelUpdateDTO();

    T newModelDTO();
}
