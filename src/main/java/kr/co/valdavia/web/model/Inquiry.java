/*
 * JPA entity that is also the POST /api/inquiry request body; @Valid checks its constraints before
 * InquiryService.save runs.
 */
package kr.co.valdavia.web.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.validation.constraints.Email;
import jakarta.validation.constraints.NotBlank;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
 * An inquiry sent through the contact form. It is saved with status "NEW".
 */
@Entity
@EntityListeners(AuditingEntityListener.class)
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Inquiry {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @NotBlank
    private String name;

    @NotBlank
    @Email
    private String email;

    @NotBlank
    private String subject;

    /**
     * The column holds up to 4000 characters.
     */
    @NotBlank
    @Column(length = 4000)
    private String content;

    @Builder.Default
    private String status = "NEW";

    /**
     * Set on insert by the auditing listener.
     */
    @CreatedDate
    private LocalDateTime createdAt;
}
