/*
 * Persists submitted inquiries through the repository and logs each saved one.
 */
package kr.co.valdavia.web.service;

import kr.co.valdavia.web.model.Inquiry;
import kr.co.valdavia.web.repository.InquiryRepository;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class InquiryService {

    private static final Logger log = LoggerFactory.getLogger(InquiryService.class);

    private final InquiryRepository repo;

    public Inquiry save(Inquiry inquiry) {
        // The returned instance is used, not the argument, because JPA save may return a different
        // managed object carrying the assigned id.
        Inquiry saved = repo.save(inquiry);
        log.info("문의 접수: id={} name={} subject={}",
                saved.getId(), saved.getName(), saved.getSubject());
        return saved;
    }
}
